/*
 * Network statistics report filled through one static entry point. report() chains private setters
 * on a new instance, writing the caller's first, second, count and third values, the current
 * network type from NetworkUtil, and 0 for the fourth field, then sends it. The setters are
 * private, so instances are filled only through report().
 */
package com.special.home.stat;

import com.special.base.application.BaseApplication;
import com.special.home.StringDecryptor;
import com.special.kinfoc.BaseReport;
import com.special.utils.NetworkUtil;

public class NetworkStatReport extends BaseReport {



    public NetworkStatReport() {
        super(StringDecryptor.decrypt(""));
    }

    private NetworkStatReport setFirst(byte first) {
        this.setByte(StringDecryptor.decrypt(""), first);
        return this;
    }
    private  NetworkStatReport setNetworkType(){
        // The int network type is narrowed to a byte: values outside -128 to 127 wrap, so 200
        // would be stored as -56.
        this.setByte(StringDecryptor.decrypt(""),(byte) NetworkUtil.getNetworkType( BaseApplication.getContext()));
        return this;

    }
    private  NetworkStatReport setSecond( byte second){
        this.setByte(StringDecryptor.decrypt(""),second);
        return this;
    }

    private  NetworkStatReport setCount( int count){
        // Count is the only field here written with setInt; the others are bytes.
        this.setInt(StringDecryptor.decrypt(""), count);
        return this;
    }

    private NetworkStatReport setThird( byte third){
        this.setByte(StringDecryptor.decrypt(""), third);
        return this;
    }

    private  NetworkStatReport setFourth( byte fourth){
        this.setByte(StringDecryptor.decrypt(""), fourth);
        return this;
    }

    public static void report(byte first, byte second, int count,  byte third){
        new NetworkStatReport().setFirst(first)
                .setNetworkType()
                .setSecond(second)
                .setCount(count)
                .setThird(third)
                .setFourth((byte)0)
                .send();
    }


}
