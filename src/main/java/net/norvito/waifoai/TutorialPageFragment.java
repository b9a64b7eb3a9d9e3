/*
 * Shows one tutorial page, taking its image and title from TutorialActivity.imageIds and textIds
 * at the position set by the adapter.
 */
package net.norvito.waifoai;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class TutorialPageFragment extends Fragment {
    private int position;
    /**
     * Must be called before the view is created, since onCreateView reads the position.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.tutorial_layout, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.Main_img);
        TextView textView = (TextView) view.findViewById(R.id.Title_txt);
        // Both branches read the same index, so textIds needs an entry for every index of
        // imageIds.
        if (position == TutorialActivity.imageIds.length - 1) {
            imageView.setImageResource(TutorialActivity.imageIds[position]);
            textView.setText(TutorialActivity.textIds[position]);
        }
        else {
            imageView.setImageResource(TutorialActivity.imageIds[position]);
            textView.setText(TutorialActivity.textIds[position]);
        }
        return view;
    }
}
