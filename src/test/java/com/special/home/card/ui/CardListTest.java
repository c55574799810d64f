/*
 * Renders a two-card list, a weather card and then a shortcut card of type 2, with each
 * card-factory style and checks adapters, layout managers and click handling. show hands the
 * factory the activity, has it build an adapter for the shared cards list and RecyclerView, and
 * installs a listener that records events and answers shouldInterceptClick from the intercept
 * field. It then measures and lays out the list at 1080 by 1920 and idles the main looper so
 * getChildAt returns bound views. The tests switch intercept and read events and the activity's
 * started-for-result queue.
 */
package com.special.home.card.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.special.home.R;
import com.special.home.card.CardClickListener;
import com.special.home.card.item.CardItem;
import com.special.home.card.item.ShortcutCard;
import com.special.home.card.item.WeatherCard;
import com.special.home.card.ui.style.ClassicCardFactory;
import com.special.home.card.ui.style.MainListAdapter;
import com.special.home.card.ui.style2.MainListAdapter2;
import com.special.home.card.ui.style2.Style2CardFactory;
import com.special.home.card.ui.style3.Style3CardFactory;
import com.special.home.card.ui.style4.Style4CardFactory;
import com.special.home.card.ui.style5.Style5CardFactory;
import com.special.home.card.ui.style6.MainListAdapter6;
import com.special.home.card.ui.style6.Style6CardFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardListTest {
    private FragmentActivity activity;
    private RecyclerView list;
    private List<CardItem> cards;
    /**
     * Records each listener call in order; tests compare it as a whole list, so extra or reordered
     * calls fail.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Read by shouldInterceptClick on each click, so a test can change it between clicks.
     */
    private boolean intercept;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        list = new RecyclerView(activity);
        activity.setContentView(list);
        CardItem shortcut = new ShortcutCard();
        // The shortcut's type 2 is what later checks expect it to keep when the weather card is
        // closed and cleared.
        shortcut.setType(2);
        cards = new ArrayList<>(Arrays.asList(new WeatherCard(), shortcut));
    }

    private BaseAdapter show(ClassicCardFactory factory) {
        factory.setActivity(activity);
        BaseAdapter adapter = factory.createAdapter(cards, list);
        adapter.setOnCardClickListener(new CardClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                events.add("item " + position);
            }

            @Override
            public void onPrimaryAction() {
                events.add("primary");
            }

            @Override
            public void onSecondaryAction() {
                events.add("secondary");
            }

            @Override
            public boolean shouldInterceptClick(int position) {
                return intercept;
            }
        });
        list.setAdapter(adapter);
        // An exact measure and layout is what makes the RecyclerView bind and place its children;
        // without it getChildAt would find none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        return adapter;
    }

    @Test
    public void eachStyleHasItsAdapterAndLayout() {
        assertSame(MainListAdapter.class, show(new ClassicCardFactory()).getClass());
        // GridLayoutManager extends LinearLayoutManager, so both checks are needed to show the
        // classic style uses a plain list.
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager && !(list.getLayoutManager() instanceof GridLayoutManager));
        assertSame(MainListAdapter2.class, show(new Style2CardFactory()).getClass());
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        assertEquals(2, grid.getSpanCount());
        // With two columns, the shortcut at position 1 spans 2, filling the row.
        assertEquals("the shortcut fills a row", 2, grid.getSpanSizeLookup().getSpanSize(1));
        assertSame(MainListAdapter6.class, show(new Style6CardFactory()).getClass());
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Styles 3 to 5 use the base adapter, and each hides the close button on the first card.
        for (ClassicCardFactory factory : Arrays.asList(new Style3CardFactory(), new Style4CardFactory(), new Style5CardFactory())) {
            assertSame(BaseAdapter.class, show(factory).getClass());
            assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.card_close).getVisibility());
        }
    }

    @Test
    public void cardClickRunsTheCardUnlessIntercepted() {
        show(new ClassicCardFactory());
        ShadowActivity shadow = shadowOf(activity);
        // With intercept on, a click records no event and starts no activity.
        intercept = true;
        list.getChildAt(0).performClick();
        assertTrue(events.isEmpty());
        assertEquals(null, shadow.getNextStartedActivityForResult());

        intercept = false;
        // With intercept off, the same click starts WeatherDetailActivity for a result, records
        // "item 0" and marks the weather card as exposed.
        list.getChildAt(0).performClick();
        Intent started = shadow.getNextStartedActivityForResult().intent;
        assertEquals(WeatherDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Arrays.asList("item 0"), events);
        assertTrue("shown cards are reported once", cards.get(0).isExposed());

        // The shortcut's two buttons go to onPrimaryAction and onSecondaryAction, not to
        // onItemClick.
        list.getChildAt(1).findViewById(R.id.shortcut_primary).performClick();
        list.getChildAt(1).findViewById(R.id.shortcut_secondary).performClick();
        assertEquals(Arrays.asList("item 0", "primary", "secondary"), events);
    }

    @Test
    public void closingACardMarksItForRemovalUntilCleared() {
        MainListAdapter adapter = (MainListAdapter) show(new ClassicCardFactory());
        final List<String> actions = new ArrayList<>();
        // This adapter listener is separate from the card click listener, so close actions land in
        // actions and not in events.
        adapter.setCardAdapterListener(new BaseAdapter.CardAdapterListener() {
            @Override
            public void onPrimaryAction() {
                actions.add("remove");
            }

            @Override
            public void onSecondaryAction() {
                actions.add("keep");
            }
        });
        // Closing the first card sets its type to 10 and calls onPrimaryAction once.
        list.getChildAt(0).findViewById(R.id.card_close).performClick();
        assertEquals(10, cards.get(0).getType());
        assertEquals(Arrays.asList("remove"), actions);

        // clearRemoved sets the closed card's type back to 0, leaves the shortcut at 2, and the
        // close click never counted as an item click.
        adapter.clearRemoved();
        assertEquals(0, cards.get(0).getType());
        assertEquals(2, cards.get(1).getType());
        assertFalse(events.contains("item 0"));
    }
}
