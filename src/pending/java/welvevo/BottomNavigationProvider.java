/*
 * No-argument action for RecordFragment, picked by type. Type 1 returns the BottomNavigationView
 * found by its id. Type 0 and any other value launch RecordFragmentBlock variant 0 or 1
 * respectively through launchTask, passing 1 as the last argument.
 */
package welvevo;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import callbacks.NullaryAction;

import me.galriZo.R;

import o9.UnitValue;

public final class BottomNavigationProvider implements NullaryAction {

    public final int type;
    public final RecordFragment fragment;

    public BottomNavigationProvider(RecordFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                RecordFragment.launchTask(this.fragment, new RecordFragmentBlock(this.fragment, null, 0), 1);
                break;
            case 1:
                return (BottomNavigationView) fragment.ۦۘ۫().findViewById(R.id_2.bottomNavigationView);
            default:
                RecordFragment.launchTask(this.fragment, new RecordFragmentBlock(this.fragment, null, 1), 1);
                break;
        }
        // Both launch branches return UnitValue.INSTANCE.
        return UnitValue.INSTANCE;
    }

}
