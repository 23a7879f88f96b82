package unnamed;

import org.json.JSONObject;

/**
 * Fetches the server's settings for the uni screens and keeps them in the {@link ConfigManager}.
 */
public class ConfigLoader extends BaseApi<RequestMode, Object> {

    private final ConfigManager configManager;

    public ConfigLoader(ConfigManager configManager) {
        super(Logger.baseUrl() + "/uni/config", RequestMode.GET);
        this.configManager = configManager;
    }

    @Override
    protected Object parseResponse(JSONObject json) throws JsonException {
        return JsonParser.parse(json, ConfigManager.Config.class);
    }

    @Override
    protected void onSuccess(Object result) {
        super.onSuccess(result);
        configManager.setConfig((ConfigManager.Config) result);
    }
}
