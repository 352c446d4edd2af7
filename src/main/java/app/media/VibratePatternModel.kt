package app.media

/** One lock vibration pattern: waveform timings in ms, off first. */
class VibratePatternModel {
    var pattern: LongArray = LongArray(0)
}
