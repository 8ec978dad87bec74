/*
 * Collects every id and item from class_7923.field_41178 once, scores each item's lower-case
 * display name against the text field with fuzzywuzzy, and keeps the matches at or above the
 * configured threshold as results, best first, laid out as a horizontal strip around the selected
 * index. method_25393 polls the field and reruns the search, method_25404 moves pickerIndex or
 * gives the chosen item, and method_25394 wraps pickerIndex into range and eases scrollOffset
 * toward it. These paths share results, pickerIndex and hoverStart, so getFuzzyResults must fill
 * results before the first frame.
 */
package eu.mellevo.spelis.client;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import me.xdrop.fuzzywuzzy.FuzzySearch;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2873;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_7529;
import net.minecraft.class_7923;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class FuzzPickScreen extends class_437 {
    private class_7529 inputField;
    /**
     * Filled once in the constructor and never refreshed; HashMap iteration has no defined order,
     * so items with equal scores come out in no order that the code fixes.
     */
    HashMap<class_2960, class_1792> allItems = new HashMap<>();


    /**
     * Index into results; Tab and End can push it to -1 or to results.size(), method_25394 wraps
     * it back, and method_25426 and each new query reset it to 0.
     */
    private int pickerIndex;
    /**
     * Horizontal pixel shift of the strip, eased each frame toward pickerIndex * 19 so the
     * selected item slides into the centre.
     */
    private double scrollOffset = 0;
    private String lastQuery = "";

    public List<class_2960> results;
    /**
     * Nanosecond start of the selected item's bob; it is reset on each search and on each Tab
     * press, so the sine wave starts again at zero.
     */
    public long hoverStart = System.nanoTime();

    private ItemButton keybindItem;
    private ItemButton configItem;

    /**
     * The config is loaded once, when this screen object is built; getFuzzyResults reads
     * fuzzThreshold from this same object, which the config screen's save consumer changes in
     * place, so a new threshold applies from the next search.
     */
    public ConfigFactory configFactory = new ConfigFactory(ConfigManager.load());

    public FuzzPickScreen() {
        super(class_2561.method_30163("Fuzzzz"));

        // Copied up front so that each search walks this map instead of class_7923.field_41178.
        for (class_2960 id : class_7923.field_41178.method_10235()) {
            var item = class_7923.field_41178.method_63535(id);
            allItems.put(id, item);
        }
    }

    @Override
    protected void method_25426() {
        // Runs each time the screen is opened, with a fresh empty text field, so the last query is
        // cleared with it and the same text typed again is searched again.
        pickerIndex = 0;
        lastQuery = "";

        // Fills results before any frame is drawn; an empty query is a substring of every name, so
        // each item takes the contains branch below.
        getFuzzyResults("");

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        inputField = class_7529.method_71507().method_71509(this.field_22793, 300, this.field_22793.field_2000 * 2, class_2561.method_30163(""));

        inputField.method_71506(1);
        inputField.method_25365(true);
        inputField.method_46421(centerX - 150);
        inputField.method_46419(centerY);
        method_25395(inputField);

        keybindItem = new ItemButton(new class_1799(class_1802.field_8781), 10, 10, () -> {});
        configItem = new ItemButton(new class_1799(class_1802.field_8866), 30, 10, () -> this.field_22787.method_1507(configFactory.createScreen(this)));

        method_37063(inputField);
    }

    /**
     * Rebuilds results: each name is lower-cased, scored 0 to 100 by fuzzywuzzy and raised to 101
     * on an exact match, then dropped at 0 or below fuzzThreshold, and the ids are sorted by
     * score, highest first. An item whose stack or name throws is logged and skipped, and the rest
     * of the search goes on.
     */
    public void getFuzzyResults(String query) {
        hoverStart = System.nanoTime();

        // A null query counts as empty; Locale.ROOT makes the lower-casing the same under every
        // system locale, matching how names are lower-cased below.
        String safeQuery = query == null ? "" : query.toLowerCase(Locale.ROOT);

        // Scores travel with their ids as Map.entry pairs, null marks a skipped item, and only the
        // ids remain after the last map; the reverse-order sort puts 101 exact matches first.
        results = allItems.entrySet().stream()
                .map(entry -> {
                    class_2960 id = entry.getKey();
                    class_1792 item = entry.getValue();

                    if (item == null) return null;

                    try {
                        class_1799 stack = new class_1799(item);
                        String name = stack.method_7964() != null ? stack.method_7964().getString() : "";
                        String lowerName = name.toLowerCase(Locale.ROOT);

                        // Exact substring
                        int score;
                        // When the query occurs inside the name, each space-separated word is
                        // scored as well and the best of the whole-name and word scores is kept,
                        // so a short query that matches one word of a long name is not pulled down
                        // by the rest of it.
                        if (lowerName.contains(safeQuery)) {
                            // Use fuzzywuzzy's ratio for full and token match
                            score = Math.max(
                                    FuzzySearch.ratio(safeQuery, lowerName),
                                    Arrays.stream(lowerName.split(" "))
                                            .mapToInt(token -> FuzzySearch.ratio(safeQuery, token))
                                            .max().orElse(0)
                            );
                        } else {
                            score = FuzzySearch.ratio(safeQuery, lowerName);
                        }

                        // Absolute boost: if the full lowercase name == query → above any ratio score
                        if (safeQuery.equals(lowerName)) {
                            score = 101;
                        }

                        // Zero scores are dropped here and the threshold filter removes the rest;
                        // with the default of 50, a score of 49 is cut and 50 stays.
                        if (score > 0) return Map.entry(id, score);
                        return null;
                    } catch (Exception e) {
                        System.err.println("[FuzzPick] Error processing item " + id + ": " + e);
                        return null;
                    }
                })
                .filter(Objects::nonNull)
                .filter(entry -> entry.getValue() >= configFactory.config.fuzzThreshold)
                .sorted(Map.Entry.comparingByValue(Comparator.reverseOrder()))
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());
    }


    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        // The target is taken before pickerIndex is wrapped below, and each frame closes the gap
        // by the fraction deltaTicks: from 0 toward index 2 (target 38), a deltaTicks of 0.5 gives
        // 19, then 28.5.
        double targetOffset = pickerIndex * 19.0;
        scrollOffset += (targetOffset - scrollOffset) * deltaTicks;

        int n = results.size();
        // Wraps overruns from Tab: with 5 results, -1 % 5 is -1 and becomes 4, and 5 becomes 0;
        // with no results pickerIndex is left as it is.
        if (n > 0) {
            pickerIndex %= n;
            if (pickerIndex < 0) pickerIndex += n; // keep it in [0, n)
        }

        super.method_25394(context, mouseX, mouseY, deltaTicks);

        for (int i = 0; i < results.size(); i++) {
            class_2960 id = results.get(i);
            var item = allItems.get(id);
            var itemStack = new class_1799(item);

            double yOff = 0;
            // Only the selected item bobs, by up to one pixel either way, at one radian per
            // 60,000,000 ns elapsed since hoverStart.
            if (i - pickerIndex == 0) {
                yOff = Math.sin((System.nanoTime() - hoverStart) / 60_000_000f);
            }

            // Items are 19 pixels apart; once scrollOffset reaches pickerIndex * 19, the selected
            // one sits at half the width minus 9, so with width 400 and index 3: 200 - 57 + 48 =
            // 191.
            var x = (int) (this.field_22789 / 2.0 - scrollOffset + (i * 19 - 9));
            var y = (int) (this.field_22790 / 2.0 + 2.5 * field_22793.field_2000 + 10 + yOff);

            context.method_51427(itemStack, x, y);
        }
        // The caret is centred using the measured width of "^" and sits 19 pixels below the item
        // row (offset 29 against 10).
        context.method_25303(this.field_22793, "^", (this.field_22789 - this.field_22793.method_1727("^")) / 2, (int) (this.field_22790 / 2.0 + 2.5 * field_22793.field_2000 + 29), 0xffffffff);

        // pickerIndex was wrapped into range above, so it is a valid index whenever results has
        // entries; a Max stack line is added to the lines from method_25408.
        if (!results.isEmpty()) {
            var selectedItem = allItems.get(results.get(pickerIndex));
            var itemStack = new class_1799(selectedItem);
            var itemTip = method_25408(class_310.method_1551(), itemStack);
            itemTip.add(class_2561.method_30163(String.format("Max stack: %d", itemStack.method_7914())));

            context.method_51434(field_22793, itemTip, this.field_22789 / 2 + 7, (int) (this.field_22790 / 2.0 + 20 + 2.5 * field_22793.field_2000 + 29));
        }

        this.keybindItem.render(context, mouseX, mouseY, field_22793);
        this.configItem.render(context, mouseX, mouseY, field_22793);

        // The first icon's action does nothing; it only shows this list of keys while the mouse is
        // over it.
        if (this.keybindItem.isMouseOver(mouseX, mouseY)) {
            context.method_51434(
                    field_22793,
                    List.of(
                            class_2561.method_30163("Enter: Give Item"),
                            class_2561.method_30163("Shift+Enter: Give Stack"),
                            class_2561.method_30163("Tab: Next Item"),
                            class_2561.method_30163("Shift+Tab: Previous Item"),
                            class_2561.method_30163("Home: First Item"),
                            class_2561.method_30163("End: Last Item")
                    ),
                    mouseX,
                    mouseY
            );
        }

        if (this.configItem.isMouseOver(mouseX, mouseY)) {
            context.method_51438(field_22793, class_2561.method_30163("Open Config Screen"), mouseX, mouseY);
        }
    }

    /**
     * Puts a copy of stack into the slot given by method_67532. When method_1576 returns a server
     * that holds a player matching the client player's method_5667, that player's inventory is
     * written and field_7512 is synced; otherwise, when method_1562 is not null, the slot is set
     * locally and a class_2873 built from 36 + slot is sent. Nothing happens without a client
     * player or when stack is null or method_7960 is true.
     */
    private static void giveItem(class_1799 stack) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || stack == null || stack.method_7960()) return;

        int slot = client.field_1724.method_31548().method_67532(); // main hand
        var server = client.method_1576();

        if (server != null) {
            // Server logic
            class_3222 serverPlayer = server.method_3760().method_14602(client.field_1724.method_5667());
            if (serverPlayer != null) {
                serverPlayer.method_31548().method_5447(slot, stack.method_7972());

                // Sync with client
                if (client.field_1724.field_7512 != null) {
                    client.field_1724.field_7512.method_7623();
                }
                // Returning here keeps the packet path below from running as well once the
                // server-side write has gone through.
                return;
            }
        }

        // Reached when there is no server object or it has no matching player.
        if (client.method_1562() != null) {
            var clientPlayer = client.field_1724;

            if (clientPlayer == null) return;

            clientPlayer.method_31548().method_5447(slot, stack.method_7972());

            // Fallback: send packet if on multiplayer
            client.method_1562().method_52787(
                    new class_2873(36 + slot, stack)
            );
        }
    }



    /**
     * Order matters: Enter is handled first and never reaches the text field, openKB closes the
     * screen before the navigation keys are checked, and Tab, Home and End then fall through to
     * the text field and super.
     */
    @Override
    public boolean method_25404(class_11908 input) {
        int keyCode = input.comp_4795();
        int modifiers = input.comp_4797();
        if (keyCode == GLFW.GLFW_KEY_KP_ENTER || keyCode == GLFW.GLFW_KEY_ENTER) {
            // The screen closes before the give, so it also closes when nothing is given because
            // results is empty or the item is field_8162.
            class_310.method_1551().method_1507(null);

            if (results.isEmpty()) {
                return true;
            }

            // Relies on method_25394 having wrapped pickerIndex into range on the last frame.
            class_2960 itemId = results.get(pickerIndex);
            // The item is looked up again in class_7923.field_41178 by id rather than taken from
            // allItems.
            class_1792 item = class_7923.field_41178.method_63535(itemId);

            if (item == class_1802.field_8162) {
                return true;
            }

            // With Shift the count becomes the full stack size (1 + 63 = 64 for a 64-stack),
            // otherwise 1.
            class_1799 itemStack = new class_1799(item, 1 + ((modifiers & GLFW.GLFW_MOD_SHIFT) != 0 ? item.method_7882() - 1 : 0));

            giveItem(itemStack);
            return true;
        }

        // Close
        if (FuzzpickClient.openKB.method_1436()) {
            class_310.method_1551().method_1507(null);
            return true;
        }

        // Only steps by one either way; the wrap into range happens in method_25394.
        if (keyCode == GLFW.GLFW_KEY_TAB) {
            pickerIndex += ((modifiers & GLFW.GLFW_MOD_SHIFT) != 0) ? -1 : 1;
            hoverStart = System.nanoTime();
        }

        if (keyCode == GLFW.GLFW_KEY_HOME) {
            pickerIndex = 0;
        }

        if (keyCode == GLFW.GLFW_KEY_END) {
            // With no results this sets -1, which method_25394 leaves alone because it only wraps
            // when n > 0.
            pickerIndex = results.size()-1;
        }

        // Text field logic
        if (this.inputField.method_25404(input)) {
            return true;
        }
        return super.method_25404(input);
    }

    /**
     * Only configItem answers clicks, since the other icon's action does nothing; a click that
     * misses it goes on to super.
     */
    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        int button = click.method_74245();

        if (this.configItem.mouseClicked(mouseX, mouseY, button)) {
            return true;
        }

        return super.method_25402(click, doubled);
    }

    /**
     * Compares the field with lastQuery on each call, so typing between two calls causes a single
     * search; resetting pickerIndex and hoverStart puts the best match under the caret and
     * restarts its bob.
     */
    @Override
    public void method_25393() {
        String text = this.inputField.method_44405();
        if (!text.equals(this.lastQuery)) {
            this.lastQuery = text;      // remember the new query
            this.getFuzzyResults(text); // fuzzy search with the new query
            this.pickerIndex = 0;     // reset scroll
            this.hoverStart = System.nanoTime();
        }
    }
}
