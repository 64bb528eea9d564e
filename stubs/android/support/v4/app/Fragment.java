package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stands in for the support library's Fragment: a platform fragment whose lifecycle calls reach
 * the hooks under the names the app overrides.
 */
public class Fragment extends android.app.Fragment {

    /** The arguments, as set through e(Bundle). */
    public Bundle q_2;

    public void e(Bundle args) {
        setArguments(args);
        q_2 = args;
    }

    public final Context i() {
        return getActivity();
    }

    public final FragmentActivity j() {
        return (FragmentActivity) getActivity();
    }

    public final Resources k() {
        return getResources();
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public final void a(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        q_2 = getArguments();
        a(savedInstanceState);
    }

    public void a(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container);
    }

    public View a(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(view, savedInstanceState);
    }

    public void a(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        m();
    }

    public void m() {
    }

    @Override
    public void onPause() {
        super.onPause();
        n();
    }

    public void n() {
    }
}
