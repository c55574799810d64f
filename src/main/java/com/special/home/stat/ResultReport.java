/*
 * Report builder with a byte state field and int code and level fields. Each setter returns this,
 * so values can be chained before sending; reset only defers to BaseReport.
 */
package com.special.home.stat;

import com.special.home.StringDecryptor;
import com.special.kinfoc.BaseReport;

public class ResultReport extends BaseReport {
    @Override
    public void reset() {
        super.reset();
    }

    public ResultReport() {
        super(StringDecryptor.decrypt(""));
    }
    public  ResultReport setState( byte state){
        this.setByte(StringDecryptor.decrypt(""), state);
        return this;
    }
    public  ResultReport setCode( int code){
        this.setInt(StringDecryptor.decrypt(""), code);
        return this;
    }

    public  ResultReport setLevel( int level){
        this.setInt(StringDecryptor.decrypt(""), level);
        return this;
    }
}
