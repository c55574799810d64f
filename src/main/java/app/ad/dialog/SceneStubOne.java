package app.ad.dialog;

/**
 * 占位用的弹窗 activity
 */
public class SceneStubOne extends LockWindowActivity {

}
