// Stand-in for FlutterBoost 1.x's page fragment (not served; the real one renders a Flutter page
// with a native engine). This plain fragment shows the page's url; the page is not rendered.
package com.idlefish.flutterboost.containers;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FlutterFragment extends Fragment {
    public static final String ARG_URL = "url";
    public static final String ARG_PARAMS = "params";

    public static class NewEngineFragmentBuilder {
        private String url = "";
        private Map params = new HashMap();

        public NewEngineFragmentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public NewEngineFragmentBuilder params(Map params) {
            this.params = params;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            FlutterFragment fragment = new FlutterFragment();
            Bundle args = new Bundle();
            args.putString(ARG_URL, url);
            args.putSerializable(ARG_PARAMS, (Serializable) new HashMap(params == null ? new HashMap() : params));
            fragment.setArguments(args);
            return (T) fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView page = new TextView(inflater.getContext());
        page.setGravity(Gravity.CENTER);
        page.setText(getArguments() == null ? "" : getArguments().getString(ARG_URL));
        return page;
    }
}
