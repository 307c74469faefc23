// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.support.v4.app.Fragment;

/** A kit screen driven by a rong:// uri. */
public abstract class UriFragment extends Fragment {
    private Uri uri;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /** The uri given by setUri, else the hosting activity's intent data. */
    public Uri getUri() {
        return uri != null || getActivity() == null ? uri : getActivity().getIntent().getData();
    }
}
