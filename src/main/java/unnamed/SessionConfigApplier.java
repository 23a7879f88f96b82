/*
 * Fills a session config builder from a camera use case. When the use case has a current session
 * config, four of its parts, its template type and its options are copied; otherwise a default
 * template type and empty options are used. A wrapper over the use case then supplies the template
 * type, device, session and capture callbacks, two tagged options and request options, each with a
 * no-op or empty fallback.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.annotation.RequiresApi;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.SessionConfig;

/**
 * Camera2 变量应用至 SessionConfig
 */
@RequiresApi(21)
public final class SessionConfigApplier implements SessionConfig.d {

    /**
     * Single shared applier; it keeps no state between calls.
     */
    public static final SessionConfigApplier instance = new SessionConfigApplier();

    @Override
    @OptIn(markerClass = LiveCourseRequiresOptIn.class)
    public void a(@NonNull CameraUseCase<?> camera2ConfigOwner, @NonNull SessionConfig.b sessionConfigBuilder) {
        SessionConfig usedSessionConfig = camera2ConfigOwner.getSessionConfig(null);
        Config implementationOptions = OptionsFactory.empty();
        // Template type of an empty default config, used when the use case has no current config.
        int templateType = SessionConfig.a().j();

        if (usedSessionConfig != null) {
            templateType = usedSessionConfig.j();
            sessionConfigBuilder.a(usedSessionConfig.b());
            sessionConfigBuilder.c(usedSessionConfig.g());
            sessionConfigBuilder.b(usedSessionConfig.e());
            implementationOptions = usedSessionConfig.d();
        }

        // Applied in both cases, so the options are empty when no current config exists.
        sessionConfigBuilder.q(implementationOptions);

        final Camera2ConfigWrapper configWrapper = new Camera2ConfigWrapper(camera2ConfigOwner);
        // The wrapper may override the template type chosen above; that type is passed as its
        // fallback.
        sessionConfigBuilder.r(configWrapper.getTemplateType(templateType));
        sessionConfigBuilder.e(configWrapper.getDeviceStateCallback(CameraStateCallbacks.noOp()));

        sessionConfigBuilder.j(configWrapper.getSessionStateCallback(AeModeHelper.defaultCallback()));

        sessionConfigBuilder.d(CaptureCallbackHolder.wrap(
                configWrapper.getCaptureCallback(CaptureCallbackAggregator.emptyCallback())));

        MutableOptions tagBundle = MutableOptions.create();
        // Both tags go into one bundle, the second falling back to null, before the bundle is
        // handed to the builder.
        tagBundle.put(Camera2ConfigWrapper.OPTION_KEY_FIRST,
                configWrapper.getFirstOption(CameraCharacteristicsUtil.emptyCallbacks()));
        tagBundle.put(Camera2ConfigWrapper.OPTION_KEY_SECOND, configWrapper.getSecondOption(null));

        sessionConfigBuilder.g(tagBundle);

        // The wrapper's request options are passed in a second call after the tag bundle.
        sessionConfigBuilder.g(configWrapper.getRequestOptions());
    }
}
