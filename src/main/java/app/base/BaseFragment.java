/*
 * Base class for fragments that gives subclasses three things: the host activity cached at
 * creation, a one-line way to open an activity by class, and a toast helper that reuses one Toast.
 */
package app.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

public abstract class BaseFragment extends Fragment {
    protected FragmentActivity activity;
    /**
     * Static, so every fragment deriving from this class shares the same Toast. Calls made quickly
     * one after another replace its text instead of stacking new toasts.
     */
    public static Toast toast;

    public void openActivity(Class clzz) {
        Intent intent = new Intent(getActivity(), clzz);
        startActivity(intent);
    }

    public void showToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only in onCreate, so the field is null before the fragment reaches that point.
        activity = getActivity();
    }
}
