package com.special.assistant.device.network;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class NetbiosSenderTest {

    @Test
    public void sendsANetbiosNameQueryToALoopbackPort() throws Exception {
        try (DatagramSocket listener = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            listener.setSoTimeout(2000);
            NetbiosSender sender = new NetbiosSender();
            sender.setHost("127.0.0.1");
            sender.setPort(listener.getLocalPort());
            sender.send();
            sender.close();
            DatagramPacket packet = new DatagramPacket(new byte[100], 100);
            listener.receive(packet);
            byte[] data = packet.getData();
            assertEquals(50, packet.getLength());
            assertEquals(1, data[5]);
            assertEquals(0x20, data[12]);
            assertEquals('C', data[13]);
            assertEquals('K', data[14]);
            assertEquals(0x21, data[47]);
        }
    }
}
