/*
 * Holds a port and a path; GetUrl builds a loopback HTTP address from the port, so port 8080
 * yields one ending in :8080/index.html.
 */
package com.games.frame.config;

public class GameConfig {

    private int port;

    private String path;


    public void SetPort(int val)
    {
      port = val;
    };

    public int GetPort(){

        return  port;
    }

    public void SetPath(String val){
        path = val;

    };
    public String GetPath(){
        return  path;
    }

    public String GetUrl()
    {
        return "http://127.0.0.1:"+port+"/index.html";
    }

}
