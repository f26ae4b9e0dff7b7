package com.torvilor.nhora.internet;

/**
 * Gives the internet check APIs, one per check host.
 * @see InternetAPI
 */
public interface InternetAPIProvider {
    InternetAPI getNetgear();

    InternetAPI getNetgearICA();

    InternetAPI getMicrosoft();
}
