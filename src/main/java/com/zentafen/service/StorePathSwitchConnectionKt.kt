package com.zentafen.service
