/*
 * Checks that MainActivity starts with SealsFragment in its fl_main frame, and that tapping the
 * tv_main_tb text view swaps in SealsTbFragment and colours that tab's text with textbanner1.
 */
package com.teldanix.baimi;

import android.content.Intent;
import android.widget.TextView;

import com.teldanix.baimi.ui.fragment.SealsFragment;
import com.teldanix.baimi.ui.fragment.SealsTbFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {
    @Test
    public void startsOnTheFirstTabAndSwitchesTabs() {
        MainActivity main = open(MainActivity.class, new Intent());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof SealsFragment);
        tap(main.findViewById(R.id.tv_main_tb));
        // fl_main is looked up again because the tab switch replaces the fragment held there.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof SealsTbFragment);
        assertEquals(main.getResources().getColor(R.color.textbanner1), ((TextView) main.findViewById(R.id.tv_main_tb)).getCurrentTextColor());
    }
}
