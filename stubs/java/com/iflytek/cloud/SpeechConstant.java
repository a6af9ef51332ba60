// Stands in for iFlytek's SpeechConstant (com.iflytek.cloud, not served by the registry): the
// parameter names and values the app sets.
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_CLOUD = "cloud";
    public static final String TEXT_ENCODING = "text_encoding";
    public static final String RESULT_TYPE = "result_type";
    public static final String ACCENT = "accent";
    public static final String VAD_BOS = "vad_bos";
    public static final String ASR_PTT = "asr_ptt";
}
