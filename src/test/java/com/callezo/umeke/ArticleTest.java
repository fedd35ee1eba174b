/*
 * Opens the first article from the information tab as a guest and checks two server counters.
 * Opening the detail must raise hits by one, as tv_hits shows, and praising must raise pase by one
 * before tv_praise shows it. Both counts are read before each action, so the test holds whatever
 * the seed values are.
 */
package com.callezo.umeke;

import static org.junit.Assert.assertEquals;

import com.callezo.umeke.module.information.InformationDetailActivity;
import com.callezo.umeke.module.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

public class ArticleTest extends AppTest {

    @Test
    public void openAnArticleAndPraiseIt() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_information);
        JsonObject article = server.data().getAsJsonArray("article").get(0).getAsJsonObject();
        int hits = article.get("hits").getAsInt();
        clickItem(main, R.id.lv_information, 0);
        InformationDetailActivity detail = next(main, InformationDetailActivity.class);
        awaitText(detail, R.id.tv_title, "冬季北海道怎么玩");
        assertEquals("opening counts a view", String.valueOf(hits + 1), text(detail, R.id.tv_hits));
        int praises = article.get("pase").getAsInt();
        click(detail, R.id.tv_praise);
        await(() -> article.get("pase").getAsInt() == praises + 1);
        awaitText(detail, R.id.tv_praise, String.valueOf(praises + 1));
    }
}
