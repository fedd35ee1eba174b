/*
 * Asks a question with a label and a destination, finds it in the user's list, edits its text,
 * answers it, praises and stamps the answer, then deletes the question. Each step is checked
 * against the server's "question" and "answer" rows for the user. The detail activity stays open
 * through the edit and is used again for the answer and the delete.
 */
package com.callezo.umeke;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.callezo.umeke.module.main.MainActivity;
import com.callezo.umeke.module.user.question.QuestionAskActivity;
import com.callezo.umeke.module.user.question.QuestionDetailActivity;
import com.callezo.umeke.module.user.question.QuestionListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

public class QuestionTest extends AppTest {

    /**
     * Waits until the grid's adapter has the position, then checks the CheckBox built by getView
     * for it.
     */
    private static void check(GridView grid, int position) {
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > position);
        ((CheckBox) grid.getAdapter().getView(position, null, grid)).setChecked(true);
    }

    /**
     * Types the reply and fires the IME send action. Idling the main looper then runs the work
     * that action posted.
     */
    private static void send(QuestionDetailActivity detail, String text) {
        EditText reply = detail.findViewById(R.id.et_reply);
        reply.setText(text);
        reply.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void askFindEditAnswerPraiseStampAndDelete() {
        JsonObject user = newUser();
        user.addProperty("nknm", "提问者");
        login(user);
        MainActivity main = start(MainActivity.class);
        // Waits for the nickname to load, so the question is asked as this user.
        await(() -> com.callezo.umeke.util.Variables.user != null && "提问者".equals(com.callezo.umeke.util.Variables.user.nknm));
        click(main, R.id.iv_ask);
        QuestionAskActivity ask = next(main, QuestionAskActivity.class);
        type(ask, R.id.et_content, "东京亲子游怎么安排？");
        // Label 1 is stored as lanm "交通", and label 0 in the first destination row's grid as denm
        // "东京".
        check(ask.findViewById(R.id.gv_label), 1);
        ListView dests = ask.findViewById(R.id.lv_dest);
        await(() -> count(ask, R.id.lv_dest) > 0);
        check(dests.getAdapter().getView(0, null, dests).findViewById(R.id.gv_label), 0);
        click(ask, R.id.tv_send);
        await(ask::isFinishing);
        JsonObject question = rows("question", user).get(0);
        assertEquals("交通", question.get("lanm").getAsString());
        assertEquals("东京", question.get("denm").getAsString());

        click(main, R.id.ll_question);
        QuestionListActivity mine = next(main, QuestionListActivity.class);
        await(() -> count(mine, R.id.lv_question) == 1);
        clickItem(mine, R.id.lv_question, 0);
        QuestionDetailActivity detail = next(mine, QuestionDetailActivity.class);
        awaitText(detail, R.id.tv_title, "东京亲子游怎么安排？");

        click(detail, R.id.tv_update);
        QuestionAskActivity edit = next(detail, QuestionAskActivity.class);
        awaitText(edit, R.id.et_content, "东京亲子游怎么安排？");
        await(() -> count(edit, R.id.lv_dest) > 0 && count(edit, R.id.gv_label) > 0);
        type(edit, R.id.et_content, "东京大阪亲子游怎么安排？");
        click(edit, R.id.tv_send);
        await(edit::isFinishing);
        assertEquals("东京大阪亲子游怎么安排？", question.get("text").getAsString());

        // The answer is sent from the detail screen opened before the edit. The question's anum
        // and the answer list both go to one.
        send(detail, "先东京后大阪。");
        await(() -> question.get("anum").getAsInt() == 1);
        await(() -> count(detail, R.id.lv_answer) == 1);
        JsonObject answer = rows("answer", user).get(0);
        // Praise and stamp are row buttons, each raising its own counter, pnum or snum, on the
        // stored answer.
        clickInRow(detail, R.id.lv_answer, 0, R.id.iv_praise);
        await(() -> answer.get("pnum").getAsInt() == 1);
        clickInRow(detail, R.id.lv_answer, 0, R.id.iv_stamp);
        await(() -> answer.get("snum").getAsInt() == 1);

        click(detail, R.id.tv_delete);
        confirmDialog();
        // Deleting the question also leaves the user with no answer rows.
        await(() -> rows("question", user).isEmpty());
        assertEquals(0, rows("answer", user).size());
    }
}
