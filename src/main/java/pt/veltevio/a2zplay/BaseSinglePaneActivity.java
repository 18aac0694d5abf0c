/*
 * Abstract subclass of BaseActivity that adds no members or behaviour.
 */
package pt.veltevio.a2zplay;

public abstract class BaseSinglePaneActivity extends BaseActivity {

}
