package eu.mellevo.spelis.note2input.client;

import net.fabricmc.api.ClientModInitializer;

/// This is an entrypoint that runs only on the client
public class Client implements ClientModInitializer {
    /**
     * Does nothing; all setup runs in Main.onInitialize.
     */
    @Override
    public void onInitializeClient() {

    }
}
