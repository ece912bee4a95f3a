package app.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

public abstract class BaseFragment extends Fragment {
    protected FragmentActivity activity;
    public static Toast toast;

    public void openActivity(Class clzz) {
        Intent intent = new Intent(getActivity(), clzz);
        startActivity(intent);
    }

    public void showToast(String cont) {
        if (toast == null) {
            toast = Toast.makeText(getActivity(), cont, Toast.LENGTH_SHORT);
        } else {
            toast.setText(cont);
        }
        toast.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }
}
