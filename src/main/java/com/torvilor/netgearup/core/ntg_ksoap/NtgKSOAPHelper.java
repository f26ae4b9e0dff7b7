/*
 * Static helpers read values out of parsed ksoap2 SoapObject responses as plain strings, returning
 * an empty string or a caller default instead of throwing. They also turn a named nested
 * SoapObject into JSON text. The string getters strip markers such as "anyType{}" or a response
 * element name from ksoap2's text form. getAsJson hands each matching child to soapObjectToJson,
 * which copies only its primitive fields.
 */
package com.torvilor.netgearup.core.ntg_ksoap;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public final class NtgKSOAPHelper{

    private NtgKSOAPHelper() {}
    
    /**
     * Any exception, such as a missing property, yields "". Every "anyType{}" in the value is
     * removed, so an empty element reads as "".
     */
    @NonNull
	public static String safelyGetPropertyAsString(@NonNull SoapObject response, @NonNull String propertyName) {
    	try {
    		NtgrLogger.ntgrLog("NtgKSOAPHelper", "" + propertyName + " = " + response.getPropertyAsString(propertyName).replace("anyType{}","") );
			return response.getPropertyAsString(propertyName).replace("anyType{}","");
		} catch (Exception e) {
			NtgrLogger.ntgrLog("NtgKSOAPHelper",  "" + propertyName + " , NOT FOUND, RETURNING EMPTY STRING", e);
			return "";
		}
    }

    /**
     * Returns the whole object's text form with every "GetVirtualNetworkResponse" removed; it
     * returns "" only if building that text throws.
     */
    @NonNull
    public static String safelyGetVirtualPropertyAsString(@NonNull SoapObject response) {
        try {
            NtgrLogger.ntgrLog("NtgKSOAPHelper", "" + response + " = " + response.toString().replace("GetVirtualNetworkResponse","") );
            return response.toString().replace("GetVirtualNetworkResponse","");

        } catch (Exception e) {
            NtgrLogger.ntgrLog("NtgKSOAPHelper",  "object:" +  response+ " , NOT FOUND, RETURNING EMPTY STRING", e);
            return "";
        }
    }

    /**
     * Same as the virtual-network getter, but it strips every "GetRadioResponse" from the object's
     * text form.
     */
    @NonNull
    public static String safelyGetRadioPropertyAsString(@NonNull SoapObject response) {
        try {
            NtgrLogger.ntgrLog("NtgKSOAPHelper", "" + response + " = " + response.toString().replace("GetRadioResponse","") );
            return response.toString().replace("GetRadioResponse","");

        } catch (Exception e) {
            NtgrLogger.ntgrLog("NtgKSOAPHelper",  "object:" +  response+ " , NOT FOUND, RETURNING EMPTY STRING", e);
            return "";
        }
    }
    

    /**
     * Unlike the two-argument form, each "anyType{}" is replaced by defaultVal, so "anyType{}"
     * with default "0" gives "0". A missing property returns defaultVal itself.
     */
    @NonNull
    public static String safelyGetPropertyAsString(@NonNull SoapObject response, @NonNull String propertyName, @NonNull String defaultVal) {
    	try {
    		NtgrLogger.ntgrLog("NtgKSOAPHelper",  "" + propertyName + " = " + response.getPropertyAsString(propertyName).replace("anyType{}","") );
			return response.getPropertyAsString(propertyName).replace("anyType{}",defaultVal);
		} catch (Exception e) {
			NtgrLogger.ntgrLog("NtgKSOAPHelper",  "" + propertyName + " = NOT FOUND, RETURNING EMPTY STRING", e);
			return defaultVal;
		}
    }

    /**
     * Each direct child that is a SoapObject named propertyName is converted and appended as
     * rootName followed by its JSON. Two matches with rootName "R" give "R{...}R{...}", and no
     * match gives "". The match depends on the child's PropertyInfo type being SoapObject.class.
     */
    @NonNull
    public static String getAsJson(@NonNull SoapObject soapObject, @NonNull String propertyName, @NonNull String rootName) {
        PropertyInfo pi;
        JsonObject json;
        String ret = "";
        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
            json = new JsonObject();
            pi = new PropertyInfo();
            soapObject.getPropertyInfo(i, pi);
            if (pi.getType() == SoapObject.class) {
                if (propertyName.equals(pi.name)) {
                    soapObjectToJson((SoapObject)pi.getValue(), json );
                    ret = ret + rootName + json.toString();
                }
            }
        }
        return ret;
    }
    
    /**
     * Copies only SoapPrimitive children, as string properties; nested objects are skipped, and a
     * repeated name keeps the last value. One PropertyInfo is refilled on each pass.
     */
    private static void soapObjectToJson(SoapObject soapObject, JsonObject jsonRoot ) {
        PropertyInfo pi = new PropertyInfo();
        String val;
        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
            soapObject.getPropertyInfo(i, pi);
            Object obj = pi.getType();
            if (SoapPrimitive.class == obj) {
                val = (String)((SoapPrimitive)pi.getValue()).getValue();
                jsonRoot.addProperty( pi.name, val );
            } 
        }
    }

}
