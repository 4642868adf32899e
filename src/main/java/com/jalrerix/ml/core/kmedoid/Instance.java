/*
 * Represents a data row as a list of doubles parsed from strings. Non-numeric text throws
 * NumberFormatException, and toString prints, for example, [ 1.0 2.5 ].
 */
package com.jalrerix.ml.core.kmedoid;

import java.util.ArrayList;

public  class Instance extends ArrayList<Double> {
    Instance(String[] str){
        for (int k=0;k<str.length;k++)
        	add(Double.parseDouble(str[k]));
    }      
    public Double get(int index) {
        return super.get(index);
    }    
    public String toString()
    {
    	String output="[";
    	for(double val:this)
    		output+=" "+val;
    	output+=" ]";
    	return output;    			
    }
}
