package pl.miberen.logger.domain.statistics
