// Stand-in for ksoap2-android (not served by Maven): only the members PCN calls.
package org.ksoap2.serialization;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.Map;

/** SOAP 1.1 envelope (the version PCN uses): writes bodyOut, reads the response element into bodyIn. */
public class SoapSerializationEnvelope {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public Object bodyOut;
    public Object bodyIn;
    public boolean dotNet;

    /**
     * The version is ignored; ksoap2 picks the envelope namespace from it.
     */
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** With dotNet the parameters are in the method's namespace, else in none. */
    public void write(XmlSerializer s) throws IOException {
        SoapObject call = (SoapObject) bodyOut;
        String paramNs = dotNet ? call.namespace : "";
        s.startDocument("UTF-8", null);
        s.setPrefix("v", ENV);
        s.setPrefix("n0", call.namespace);
        s.startTag(ENV, "Envelope").startTag(ENV, "Body").startTag(call.namespace, call.name);
        for (Map.Entry<String, Object> e : call.properties.entrySet()) {
            s.startTag(paramNs, e.getKey()).text(String.valueOf(e.getValue())).endTag(paramNs, e.getKey());
        }
        s.endTag(call.namespace, call.name).endTag(ENV, "Body").endTag(ENV, "Envelope");
        s.endDocument();
    }

    /** Reads the first element of the Body; its children become text properties. A Fault is an IOException. */
    public void parse(XmlPullParser p) throws IOException, XmlPullParserException {
        while (!(p.next() == XmlPullParser.START_TAG && "Body".equals(p.getName()))) {
            if (p.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("no SOAP Body in response");
            }
        }
        if (p.nextTag() != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("empty SOAP Body");
        }
        if ("Fault".equals(p.getName())) {
            // ksoap2 instead stores a SoapFault in bodyIn rather than throwing.
            throw new IOException("SOAP fault: " + readText(p).trim());
        }
        SoapObject result = new SoapObject(p.getNamespace(), p.getName());
        int depth = p.getDepth();
        while (!(p.next() == XmlPullParser.END_TAG && p.getDepth() == depth)) {
            if (p.getEventType() == XmlPullParser.START_TAG) {
                // Children become Strings, with nested ones flattened to space-joined text; ksoap2
                // keeps SoapPrimitive and nested SoapObject values.
                result.addProperty(p.getName(), readText(p));
            }
        }
        bodyIn = result;
    }

    private static String readText(XmlPullParser p) throws IOException, XmlPullParserException {
        StringBuilder sb = new StringBuilder();
        int depth = p.getDepth();
        while (!(p.next() == XmlPullParser.END_TAG && p.getDepth() == depth)) {
            if (p.getEventType() == XmlPullParser.TEXT) {
                sb.append(p.getText()).append(' ');
            }
        }
        return sb.length() == 0 ? "" : sb.substring(0, sb.length() - 1);
    }
}
