/*
 * Immutable value holding three strings, cip, cid and cname, fixed by the constructor. toString
 * prints all three in quotes and shows null ones as 'null'.
 */
package com.game.tools;

public class IP {
    private final String cip;
    private final String cid;
    private final String cname;

    public IP(String cip, String cid, String cname) {
        this.cip = cip;
        this.cid = cid;
        this.cname = cname;
    }

    public String getCip() {
        return cip;
    }

    public String getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }


    @Override
    public String toString() {
        return "IP{" +
                "cip='" + cip + '\'' +
                ", cid='" + cid + '\'' +
                ", cname='" + cname + '\'' +
                '}';
    }
}
