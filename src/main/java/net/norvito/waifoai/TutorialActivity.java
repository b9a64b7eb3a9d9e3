package net.norvito.waifoai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Three tutorial pages; Skip (any page but the last) and Start (the last page) open MainActivity.
 */
public class TutorialActivity extends AppCompatActivity {
    static int[] imageIds = { R.drawable.tutorial_1, R.drawable.tutorial_2, R.drawable.tutorial_3 };
    static int[] textIds = { R.string.tutorial_text_1, R.string.tutorial_text_2, R.string.tutorial_text_3 };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        ViewPager pager = (ViewPager) findViewById(R.id.tutorial_pager);
        pager.setAdapter(new TutorialPagerAdapter(this, getSupportFragmentManager()));
        pager.setOnPageChangeListener(new TutorialPageChangeHandler(this));
        findViewById(R.id.Next_btn).setOnClickListener(new NextClickListener(this, pager));
        View.OnClickListener openMain = v -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        };
        findViewById(R.id.Skip_btn).setOnClickListener(openMain);
        findViewById(R.id.Start_btn).setOnClickListener(openMain);
    }
}
