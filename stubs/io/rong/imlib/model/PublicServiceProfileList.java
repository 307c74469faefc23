// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.imlib.model;

import java.util.ArrayList;

public class PublicServiceProfileList {
    private final ArrayList<PublicServiceProfile> publicServiceData;

    public PublicServiceProfileList(ArrayList<PublicServiceProfile> publicServiceData) {
        this.publicServiceData = publicServiceData;
    }

    public ArrayList<PublicServiceProfile> getPublicServiceData() {
        return publicServiceData;
    }
}
