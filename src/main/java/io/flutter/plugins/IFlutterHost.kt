package io.flutter.plugins

/**
 * Marks the Activity or Fragment that hosts a Flutter engine, so its plugins can find its views.
 */
interface IFlutterHost
