package com.jalrerix.ml.core.kmedoid;

import java.util.ArrayList;

public  class Instance extends ArrayList<Double> {
    ArrayList<Double> ob = new ArrayList<Double>();
    Instance(String[] str){
        for (int k=0;k<str.length;k++)
        	ob.add(Double.parseDouble(str[k]));
    }      
    public Double get(int index) {
        return ob.get(index);
    }    
    public String toString()
    {
    	String output="[";
    	for(double val:ob)
    		output+=" "+val;
    	output+=" ]";
    	return output;    			
    }
}
