/*
 * Looks up views in a wrapped fragment's view field, throwing IllegalStateException when that view
 * is null; hasView lets callers check first.
 */
package pure;

import android.view.View;

public class FragmentViewFinder extends FragmentBase {

  public final BaseFragment fragment;

  public FragmentViewFinder( BaseFragment fragment ) {
    this.fragment = fragment;
  }

  @Override public View findViewById( int viewId ) {
    View view = fragment.view;
    if ( view == null )
      throw new IllegalStateException("Fragment " + this + " does not have a view");
    return view.findViewById( viewId );
  }

  @Override public boolean hasView(){
    return fragment.view != null;
  }

}
