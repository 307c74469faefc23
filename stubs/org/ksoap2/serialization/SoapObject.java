// Stand-in for ksoap2-android (not served by Maven): only the members PCN calls.
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

/** A SOAP element: namespace, name and its child values by name. */
public class SoapObject {
    final String namespace;
    final String name;
    final Map<String, Object> properties = new LinkedHashMap<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        properties.put(name, value);
        return this;
    }

    public Object getProperty(String name) {
        if (!properties.containsKey(name)) {
            throw new RuntimeException("illegal property: " + name);
        }
        return properties.get(name);
    }
}
