package com.game.result;

/**
 * Common base of the server reply types (goods list, order, SMS code).
 */
public class BaseResultEntity {
}
