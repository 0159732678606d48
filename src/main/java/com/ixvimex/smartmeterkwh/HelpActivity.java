/*
 * Shows the help_text string resource as the whole screen, in a plain TextView built in code
 * instead of a layout.
 */
package com.ixvimex.smartmeterkwh;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class HelpActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.help_text);
        setContentView(text);
    }
}
