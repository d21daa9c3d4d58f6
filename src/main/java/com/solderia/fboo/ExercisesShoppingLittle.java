/*
 * Shows a fixed layout and sets no views, data or listeners of its own.
 */
package com.solderia.fboo;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.base.BaseActivity;

public class ExercisesShoppingLittle extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.ac;
    }

    @Override
    protected void initViews() {
    }

}
