/*
 * Base fragment that stores the host activity's Application, cast to A2ZApplication, so subclasses
 * can reach its shared fonts.
 */
package pt.veltevio.a2zplay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;

@SuppressLint("NewApi") public class BaseFragment extends Fragment {
    protected A2ZApplication mApplication;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mApplication stays null until onCreate runs. The cast throws if the running Application
        // is not an A2ZApplication.
        mApplication = (A2ZApplication) getActivity().getApplication();
    }
}
