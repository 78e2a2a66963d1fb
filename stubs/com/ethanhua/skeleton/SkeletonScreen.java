// Stand-in for com.ethanhua:skeleton (SkeletonScreen), which no registry serves.
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    void show();

    void hide();
}
