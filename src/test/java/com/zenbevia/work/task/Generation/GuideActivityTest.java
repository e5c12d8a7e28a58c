/*
 * Feeds GuideActivity a JSON list of unmet entries and checks how it groups them into supervision
 * books and what it submits. The entries arrive as one book header followed by the entries, and
 * tests add, move and delete books through DragNDropAdapter. They then submit through the
 * confirmation dialog and read the records the backend stored and the screen started next.
 * isPdcaVersion picks the record kind: 1 stores pdcaFlows, 0 stores problems. Every record created
 * uses ward 检验科, which is how created finds them and tearDown removes them under the server lock.
 */
package com.zenbevia.work.task.Generation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenbevia.TestBackend;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.utils.DyUtils;
import com.zenbevia.vo.ProblemDataVo;
import com.zenbevia.work.problems.ProblemProgressAcivity;
import com.zenbevia.work.problems_xh.ProblemProgressXHAcivity;
import com.zenbevia.work.problems_xh.SupervisorHomeXHActivity;
import com.zenbevia.work.task.Drag.DragNDropAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    /**
     * Three entries: 1.1 has an answer, a suggestion and one attachment; 1.2 has an empty answer
     * and no suggestion; 2.1 has an answer and a suggestion. The <br> in the name of 1.1 is
     * dropped in what gets submitted.
     */
    private static final String JSON = "{\"toolCode\":\"WS\",\"toolName\":\"督导本\",\"toolsId\":400341,\"data\":["
            + "{\"prefixCode\":\"1.1\",\"entryName\":\"治疗车<br>物品摆放\",\"existAnswer\":\"未分区\",\"entryResultId\":\"501\",\"suggest\":\"分区放置\",\"wardName\":\"检验科\",\"answerAttachmentList\":[{\"path\":\"/p/1.jpg\"}]},"
            + "{\"prefixCode\":\"1.2\",\"entryName\":\"手消毒剂\",\"existAnswer\":\"\",\"entryResultId\":\"502\",\"wardName\":\"检验科\",\"answerAttachmentList\":[]},"
            + "{\"prefixCode\":\"2.1\",\"entryName\":\"医疗废物\",\"existAnswer\":\"未上锁\",\"entryResultId\":\"503\",\"suggest\":\"加锁\",\"wardName\":\"检验科\",\"answerAttachmentList\":[]}]}";
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.get();
        // Released at both ends of each test so that no DyUtils state carries over between tests.
        DyUtils.release();
        MyAppliaction.getTools().putValue("token", "t-admin");
    }

    /** Drops what the test created (ward 检验科) from the stand-in's data. */
    @After
    public void tearDown() {
        DyUtils.release();
        // Locks the server object, the same lock that created and HandTasks.onServer take, while
        // removing entries from its data arrays.
        synchronized (server) {
            for (String key : new String[]{"problems", "pdcaFlows"}) {
                for (Iterator<JsonElement> it = server.data().getAsJsonArray(key).iterator(); it.hasNext(); ) {
                    if ("检验科".equals(it.next().getAsJsonObject().get("wardName").getAsString())) it.remove();
                }
            }
        }
    }

    /**
     * Returns this test's records from the given array, read under the server lock.
     */
    private List<JsonObject> created(String key) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (server) {
            for (JsonElement e : server.data().getAsJsonArray(key)) {
                if ("检验科".equals(e.getAsJsonObject().get("wardName").getAsString())) out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly, or null
     * if there is none.
     */
    static TextView text(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Fails unless the latest dialog is showing and holds this text; the text doubles as the
     * assertion message.
     */
    private static View dialogText(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        TextView tv = text(d.getWindow().getDecorView(), text);
        assertNotNull(text, tv);
        return tv;
    }

    private GuideActivity open() {
        Intent intent = new Intent(MyAppliaction.getContext(), GuideActivity.class).putExtra("json", JSON);
        return Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
    }

    @Test
    public void groupsIntoAtMostThreeBooksAndSubmitsThemAsPdcaFlows() {
        MyAppliaction.getTools().putValue("isPdcaVersion", 1);
        GuideActivity a = open();
        RecyclerView list = a.findViewById(R.id.list_view_customizer);
        DragNDropAdapter adapter = (DragNDropAdapter) list.getAdapter();
        // One book header plus three entries.
        assertEquals(4, adapter.getItemCount());
        a.findViewById(R.id.tv_add_super).performClick();
        a.findViewById(R.id.tv_add_super).performClick();
        // Each added book is one header row; two more make three books, the limit.
        assertEquals(6, adapter.getItemCount());
        // a 4th book is refused
        a.findViewById(R.id.tv_add_super).performClick();
        dialogText("对不起，每次新增最多3个");
        assertEquals(6, adapter.getItemCount());

        // drag the last entry under book 2, then delete the empty book 3
        assertTrue(adapter.onItemMove(3, 4));
        assertEquals(DragNDropAdapter.TYPE_GROUP, adapter.getItemViewType(3));
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // Position 5 is book 3, now empty; deleting it leaves five rows.
        list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_delete).performClick();
        assertEquals(5, adapter.getItemCount());

        a.findViewById(R.id.next).performClick();
        // Two books with three entries in all.
        dialogText("本次共生成2个督导本，包含3个未达成条目,确认提交？");
        dialogText("确认提交").performClick();
        TestBackend.await(a::isFinishing);
        Intent home = shadowOf(a).getNextStartedActivity();
        // More than one book leads to SupervisorHomeXHActivity, which carries toolsId and toolCode
        // from the JSON.
        assertEquals(SupervisorHomeXHActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(400341, home.getIntExtra("toolsId", 0));
        assertEquals("WS", home.getStringExtra("toolCode"));
        assertEquals("已加入2个督导本，待发送", ShadowToast.getTextOfLatestToast());

        List<JsonObject> flows = created("pdcaFlows");
        assertEquals(2, flows.size());
        JsonArray first = flows.get(0).getAsJsonArray("problemMaps");
        // A book's entries merge into one problem. Each line is the prefix code, then the name
        // without <br>, then the unmet mark, then the existing answer only when it is not empty,
        // ending in a newline; 1.2 has no answer part.
        assertEquals("1.1治疗车物品摆放【未达标】存在问题:未分区\n1.2手消毒剂【未达标】\n",
                first.get(0).getAsJsonObject().get("existProblem").getAsString());
        // Only entries with a suggestion add a line, so 1.2 adds nothing; the attachments of the
        // book's entries merge into one list.
        assertEquals("1.1分区放置\n", first.get(0).getAsJsonObject().get("suggest").getAsString());
        assertEquals(1, first.get(0).getAsJsonObject().getAsJsonArray("answerAttachmentList").size());
        assertEquals("2.1医疗废物【未达标】存在问题:未上锁\n",
                flows.get(1).getAsJsonArray("problemMaps").get(0).getAsJsonObject().get("existProblem").getAsString());
    }

    @Test
    public void oneNewPdcaBookShowsNoReformerNamed() {
        MyAppliaction.getTools().putValue("isPdcaVersion", 1);
        GuideActivity a = open();
        a.findViewById(R.id.next).performClick();
        dialogText("确认提交").performClick();
        TestBackend.await(a::isFinishing);
        // A single new-version book opens its progress screen directly instead of the home screen.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ProblemProgressXHAcivity.class.getName(), next.getComponent().getClassName());
        ProblemProgressXHAcivity p = Robolectric.buildActivity(ProblemProgressXHAcivity.class, next).setup().get();
        RecyclerView list = p.findViewById(R.id.recyclerview);
        TestBackend.await(() -> list.getAdapter().getItemCount() > 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        // Row 1 leaves the reformer text empty and shows the hint instead.
        TextView reform = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.reformUser);
        assertEquals("", reform.getText().toString());
        assertEquals("未指定", reform.getHint().toString());
    }

    @Test
    public void oneBookOfTheOldVersionOpensItsProgressAndBackAsksFirst() {
        MyAppliaction.getTools().putValue("isPdcaVersion", 0);
        GuideActivity a = open();
        a.findViewById(R.id.next).performClick();
        dialogText("本次共生成1个督导本，包含3个未达成条目,确认提交？");
        dialogText("确认提交").performClick();
        TestBackend.await(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        // With isPdcaVersion 0 the single book is stored as a problem, and the progress screen
        // receives it with the id the backend assigned.
        assertEquals(ProblemProgressAcivity.class.getName(), next.getComponent().getClassName());
        List<JsonObject> problems = created("problems");
        assertEquals(1, problems.size());
        assertEquals(problems.get(0).get("id").getAsLong(), ((ProblemDataVo) next.getSerializableExtra("data")).getId());
        assertEquals("已加入1个督导本，待发送", ShadowToast.getTextOfLatestToast());

        GuideActivity b = open();
        // Back asks first: the stay button leaves the screen open, and the leave button finishes
        // it with RESULT_OK.
        b.onBackPressed();
        dialogText("不返回,继续编辑").performClick();
        assertTrue(!b.isFinishing());
        b.onBackPressed();
        dialogText("返回，放弃编辑").performClick();
        assertTrue(b.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
    }
}
