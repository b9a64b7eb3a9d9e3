package net.norvito.waifoai;

import android.support.v4.view.dt;

public interface TutorialPageListener extends dt {
}
