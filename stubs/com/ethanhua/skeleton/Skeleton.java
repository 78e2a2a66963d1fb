// Stand-in for com.ethanhua:skeleton (Skeleton), which no registry serves: bind(view) starts a
// ViewSkeletonScreen builder.
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
