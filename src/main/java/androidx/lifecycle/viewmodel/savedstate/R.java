package androidx.lifecycle.viewmodel.savedstate;

/**
 * Class for accessing an application's resources.
 */
public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static final int view_tree_saved_state_registry_owner = 0x7f0a12ef;

    public static final int view_tree_view_model_store_owner = 0x7f0a12f0;
  }
}
