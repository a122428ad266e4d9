package com.elmeren.engine.functional
