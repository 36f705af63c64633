/*
 * Plain mutable holder for the pieces of a parsed url. Each field stays null until its setter is
 * called.
 */
package com.obnera.censsis.app.router;

import java.util.HashMap;

/**
 * The parts of a url "protocol://host/path?data=...".
 */
public class ParsedParams {

    private String protocol;
    private String host;
    private String path;
    /**
     * Query values keyed by name; the router tests find the text after data= under the key data.
     */
    private HashMap<String, Object> datas;

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public HashMap<String, Object> getDatas() {
        return datas;
    }

    public void setDatas(HashMap<String, Object> datas) {
        this.datas = datas;
    }
}
