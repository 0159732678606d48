/*
 * Shows the settings layout and wires its button to export data. A click takes the app's shared
 * DaoSession and passes it, together with the file name "myFile.json" and the context, to
 * BackupManager, then calls sendIntent.
 */
package com.ixvimex.smartmeterkwh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class SettingsFragment extends Fragment {
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up through the activity, whose view tree includes this fragment's inflated layout
        // by the time onActivityCreated runs.
        Button buttonBackup = getActivity().findViewById(R.id.buttonEditCategory);
        buttonBackup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // as backup
                DaoSession daoSession = ((App)SettingsFragment.this.getActivity().getApplication()).getDaoSession();
                new BackupManager("myFile.json", getContext(), daoSession).sendIntent();
            }
        });

    }
}
