/*
 * Keeps one UDP socket for its lifetime: set the host and port, call send any number of times,
 * then call close. send drops any destination that is not loopback without raising an error.
 */
package com.special.assistant.device.network;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * 向一台主机发 NetBIOS 名称查询（UDP），让系统的 ARP 表记下它。
 * 本构建只发往回环地址：任何运行与测试都不向回环以外发送。
 */
public class NetbiosSender {
    // NBSTAT 查询 "*"：事务号、标志、1 个问题，名称按 NetBIOS 一级编码
    private static final byte[] QUERY = buildQuery();

    private final DatagramSocket socket;
    private String host;
    private int port;

    public NetbiosSender() throws IOException {
        socket = new DatagramSocket();
        // The 100 ms timeout applies only to receives; send does not wait on it.
        socket.setSoTimeout(100);
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void send() throws IOException {
        // The host is resolved on each send, so a host name can cause a lookup on the calling
        // thread.
        InetAddress address = InetAddress.getByName(host);
        if (!address.isLoopbackAddress()) {
            return;
        }
        socket.send(new DatagramPacket(QUERY, QUERY.length, address, port));
    }

    public void close() {
        socket.close();
    }

    private static byte[] buildQuery() {
        // A fixed 50-byte buffer, built once at class load and reused for every packet; bytes not
        // set here stay zero.
        byte[] q = new byte[50];
        q[0] = 0x12;
        q[1] = 0x34;
        q[5] = 0x01;
        q[12] = 0x20;
        q[13] = 'C';
        q[14] = 'K';
        for (int i = 15; i < 45; i++) {
            q[i] = 'A';
        }
        q[45] = 0x00;
        q[47] = 0x21;
        q[49] = 0x01;
        return q;
    }
}
