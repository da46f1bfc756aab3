/*
 * Carries a named request with a string parameter and a flag, and builds a JSON response that
 * starts as code 0 with an empty msg. addObj stores a value under response, and getResponse
 * serializes the whole object, so after addObj(5) the JSON holds code 0, an empty msg and response
 * 5.
 */
package com.games.frame.event;

import org.json.JSONObject;

public class DefaultEvent
{
    private String _prem;
    private String _name;
    private String _flag;
    private JSONObject json;
    public DefaultEvent(String name,String prem){
        _name = name;
        _prem = prem;
        try {
            json = new JSONObject();
            json.put("code",0);
            json.put("msg","");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public Boolean eq(String name){
        return _name.equals(name);
    }

    /**
     * Throws NumberFormatException unless the parameter is a decimal integer string.
     */
    public int getInt(){ return Integer.parseInt(_prem);}

    public String getRequest(){
        return _prem;
    }

    public void setFlag(String flag){
        _flag = flag;
    }
    public String Flag(){
        return _flag;
    }
    public String getResponse(){
        return json.toString();
    }

    public String getName(){
        return _name;
    }
    public  String getPrem(){
        return _prem;
    }

    public void setPrem(String args){
        _prem = args;
    }
    public void addObj(Object val){
        try {
            json.put("response",val);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
