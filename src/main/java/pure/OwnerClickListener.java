/*
 * Passes a view click on to the owner's callback with the owner's current item, and does nothing
 * when no callback is set.
 */
package pure;

import android.view.View;

public class OwnerClickListener implements View.OnClickListener{
    public final ItemView owner;
    public OwnerClickListener(ItemView owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View view){
        if(owner.callback != null){
            owner.callback.onItemClick(owner.item);
        }
    }
}
