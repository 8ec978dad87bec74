// Stand-in for the game's launcher: loads the mods' entrypoints, then plays a player's commands from standard input.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.stream.Stream;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.networking.v1.PacketSender;

import net.minecraft.*;

import org.lwjgl.glfw.GLFW;

public class Main {
    private final class_310 client = class_310.method_1551();
    private final Map<String, ModMenuApi> modMenus = new LinkedHashMap<>();
    private final Map<String, List<DataGeneratorEntrypoint>> dataGenerators = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        Main game = new Main();
        game.start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Plays commands from standard input until it ends; Minecraft's own entry point opens a
        // window and runs the game loop instead.
        for (String line; (line = input.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            try {
                game.command(line.trim());
            } catch (Exception e) {
                System.out.println("[error] " + e);
            }
        }
    }

    private void start() throws Exception {
        Class.forName("net.minecraft.class_1802"); // registers the items
        List<ModInitializer> mains = new ArrayList<>();
        List<ClientModInitializer> clients = new ArrayList<>();
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            JsonObject mod;
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mod = JsonParser.parseReader(reader).getAsJsonObject();
            }
            String id = mod.get("id").getAsString();
            class_2561.loadLanguage(id);
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            mains.addAll(create(entrypoints, "main"));
            clients.addAll(create(entrypoints, "client"));
            for (ModMenuApi api : Main.<ModMenuApi>create(entrypoints, "modmenu")) modMenus.put(id, api);
            dataGenerators.put(id, create(entrypoints, "fabric-datagen"));
            System.out.println("[game] loaded mod " + id);
        }
        mains.forEach(ModInitializer::onInitialize);
        clients.forEach(ClientModInitializer::onInitializeClient);
        // Registered bindings are appended once, after every client initializer; Fabric API adds
        // them to the options itself.
        client.field_1690.field_1839 = Stream.concat(Arrays.stream(client.field_1690.field_1839), KeyBindingHelper.REGISTERED.stream()).toArray(class_304[]::new);
        client.method_1507(new class_437(class_2561.method_30163("Title Screen")) {});
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> create(JsonObject entrypoints, String kind) throws Exception {
        List<T> instances = new ArrayList<>();
        if (entrypoints == null || !entrypoints.has(kind)) return instances;
        for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
            instances.add((T) Class.forName(name.getAsString()).getConstructor().newInstance());
        }
        return instances;
    }

    private void command(String line) throws Exception {
        String[] words = line.split(" +");
        class_437 screen = client.currentScreen;
        switch (words[0]) {
            case "join" -> join(line.equals("join server"));
            case "mode" -> client.field_1724.creative = words[1].equals("creative");
            case "press" -> {
                int code = key(words[1]);
                bindings(code).forEach(class_304::press);
                if (screen != null) screen.method_25404(new class_11908(code, 0, line.endsWith(" shift") ? GLFW.GLFW_MOD_SHIFT : 0));
            }
            case "hold", "release" -> bindings(key(words[1])).forEach(binding -> binding.method_23481(words[0].equals("hold")));
            case "type" -> line.substring(5).chars().forEach(c -> { if (screen != null) screen.charTyped((char) c); });
            case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            case "render" -> {
                class_332 context = new class_332();
                if (screen == null) HudElementRegistry.ELEMENTS.forEach(element -> element.render(context, new class_9779() {}));
                else screen.method_25394(context, words.length > 2 ? Integer.parseInt(words[1]) : 0, words.length > 2 ? Integer.parseInt(words[2]) : 0, 1);
            }
            case "click" -> screen.method_25402(new class_11909(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0), false);
            case "config" -> client.method_1507(modMenus.get(words[1]).getModConfigScreenFactory().create(screen));
            case "set" -> {
                String[] entry = line.substring(4).split(" = ", 2);
                ((ConfigBuilder.ConfigScreen) screen).set(entry[0], entry[1]);
            }
            case "save" -> ((ConfigBuilder.ConfigScreen) screen).save();
            case "inv" -> {
                printInventory("client", client.field_1724);
                if (client.server != null) printInventory("server", client.server.method_3760().method_14602(client.field_1724.method_5667()));
            }
            case "look" -> System.out.printf("[look] yaw %.2f pitch %.2f%n", client.field_1724.method_36454(), client.field_1724.method_36455());
            case "datagen" -> dataGenerators.forEach((id, entrypoints) -> {
                FabricDataGenerator generator = new FabricDataGenerator();
                entrypoints.forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
                System.out.println("[datagen] " + id + ": " + generator.packs.size() + " pack(s), empty");
            });
            case "mic" -> SoundDevices.mic(words[1]);
            case "sound" -> SoundDevices.report();
            default -> System.out.println("[error] unknown command " + words[0]);
        }
    }

    private void join(boolean server) {
        // Each join makes a player with a random UUID, where Minecraft takes it from the logged-in
        // session.
        UUID uuid = UUID.randomUUID();
        client.field_1724 = new class_746(uuid);
        client.networkHandler = new class_634();
        client.server = server ? null : new class_1132();
        if (client.server != null) client.server.method_3760().players.put(uuid, new class_3222(uuid));
        System.out.println("[game] joined " + (server ? "a multiplayer server" : "a singleplayer world"));
        client.method_1507(null);
        ClientPlayConnectionEvents.JOIN.listeners.forEach(listener -> listener.onPlayReady(client.networkHandler, new PacketSender() {}, client));
    }

    private void tick(int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            // A flat 50 ms sleep per tick, Minecraft's tick length, with no catching up on time
            // spent elsewhere.
            Thread.sleep(50);
            if (client.currentScreen != null) client.currentScreen.method_25393();
            ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
        }
    }

    private static int key(String name) {
        Integer code = class_3675.KEYS.get(name);
        if (code == null) throw new IllegalArgumentException("unknown key " + name);
        return code;
    }

    /** Before a world is joined, the title screen keeps keys from every binding. */
    private List<class_304> bindings(int code) {
        if (client.field_1724 == null) return List.of();
        return Arrays.stream(client.field_1690.field_1839).filter(binding -> binding.code == code).toList();
    }

    private static void printInventory(String side, class_1657 player) {
        StringBuilder line = new StringBuilder("[inv] " + side + ":");
        class_1799[] slots = player.method_31548().slots;
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null && !slots[i].method_7960()) line.append(" slot ").append(i).append(": ").append(slots[i]).append(';');
        }
        System.out.println(line.toString().endsWith(":") ? line + " empty" : line);
    }
}
