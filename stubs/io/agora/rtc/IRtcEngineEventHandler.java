package io.agora.rtc;

/** Plain stand-in for the Agora RTC SDK's event handler (not served); no events arrive here. */
public abstract class IRtcEngineEventHandler {
}
