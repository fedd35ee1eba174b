/*
 * Inflates each layout in R.layout under a running activity and binds three fragments' ButterKnife
 * fields against their own layouts. It also starts four comment and order activities, so a broken
 * layout or binding in any of them fails here.
 */
package com.callezo.umeke;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.callezo.umeke.module.user.comment.CommentDetailActivity;
import com.callezo.umeke.module.user.comment.CommentListActivity;
import com.callezo.umeke.module.user.comment.CommentNewActivity;
import com.callezo.umeke.module.user.order.PreOrderActivity;
import com.callezo.umeke.module.user.order.ReplyActivity;
import com.callezo.umeke.module.user.order.newOrder.CustomFirstFragment;
import com.callezo.umeke.module.user.order.newOrder.CustomSendFragment;
import com.callezo.umeke.module.user.order.newOrder.SelectCityFragment;

import org.junit.Test;

import java.lang.reflect.Field;

import butterknife.ButterKnife;

/**
 * Every layout inflates, and the binders of the screens that no job opens find all their views.
 */
public class LayoutTest extends AppTest {

    @Test
    public void everyLayoutInflatesAndTheUnopenedBindersBind() throws IllegalAccessException {
        // CommentListActivity serves only as the context for inflating.
        Activity host = start(CommentListActivity.class);
        LayoutInflater inflater = LayoutInflater.from(host);
        // Reads each layout id by reflection from the public static fields of R.layout; the field
        // name becomes the failure message.
        for (Field f : R.layout.class.getFields()) {
            assertNotNull(f.getName(), inflater.inflate(f.getInt(null), new FrameLayout(host), false));
        }
        Object[][] fragments = {{new CustomFirstFragment(), R.layout.fragment_custom_first},
                {new CustomSendFragment(), R.layout.fragment_custom_send}, {new SelectCityFragment(), R.layout.fragment_select_city}};
        for (Object[] f : fragments) {
            View view = inflater.inflate((Integer) f[1], new FrameLayout(host), false);
            // ButterKnife.bind throws when a required view is missing, so binding alone is the
            // check.
            ButterKnife.bind(f[0], view);
        }
        for (Class<? extends Activity> c : java.util.Arrays.asList(CommentDetailActivity.class, CommentNewActivity.class, PreOrderActivity.class, ReplyActivity.class)) {
            assertNotNull(start(c).getWindow().getDecorView());
        }
    }
}
