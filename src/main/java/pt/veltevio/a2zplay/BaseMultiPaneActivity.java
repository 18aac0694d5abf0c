/*
 * Abstract activity base that adds no setup of its own; subclasses must say through isTwoPane
 * whether two panes are in use.
 */
package pt.veltevio.a2zplay;

import android.annotation.SuppressLint;
import android.os.Bundle;

@SuppressLint("NewApi") public abstract class BaseMultiPaneActivity extends BaseActivity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected abstract boolean isTwoPane();
}
